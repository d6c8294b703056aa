package com.obvibex.io.onappdata.network.errors

/**
 * Represents an error from internet connection
 */
class InternetConnectionError : ONError(
    code = ONErrorCode.INTERNET,
    message = "Vui lòng kiểm tra lại. \nKết nối internet của bạn."
)
