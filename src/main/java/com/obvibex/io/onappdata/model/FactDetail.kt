/*
 * Memberless marker type for the detail payload carried by each fact.
 */
package com.obvibex.io.onappdata.model

interface FactDetail
