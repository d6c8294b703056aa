package stubs.backend

/**
 * Saymee telco packages (/saymee/yeah1): list, register (sends an OTP, readable through
 * /_dev/otp?target=saymee:<transactionId>), resend the OTP, verify it (the package is then active
 * on the number). Answers use Saymee's own envelope {result, code, data, description}: HTTP 200
 * with a non-zero code on failure.
 */
fun Routes.saymeeRoutes(store: Store) {
    val seed = servicesSeed(store)
    val packages = seed.objs("saymeePackages")
    val prefixes = seed.strs("saymeePrefixes")
    class Tx(val id: String, val phone: String, val code: String) { var done = false }
    val txs = HashMap<String, Tx>()
    val active = HashMap<String, MutableSet<String>>() // phone -> package codes
    val base = "/saymee/yeah1"

    fun fail(code: Int, msg: String) = mapOf("result" to "fail", "code" to code, "description" to msg, "data" to null)
    fun success(data: Any?) = mapOf("result" to "success", "code" to 0, "description" to "OK", "data" to data)
    fun f(c: Call, k: String) = c.form[k]?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
    /** Saymee numbers travel in 9-digit local form and start with one of the operator's prefixes. */
    fun phoneOk(p: String?) = p != null && p.length == 9 && p.all { it.isDigit() } && prefixes.any { p.startsWith(it) }

    get("$base/list-package", Auth.NONE) { success(packages) }
    post("$base/register-package") { c ->
        val phone = f(c, "phone")
        val code = f(c, "packageCode")
        val pkg = packages.firstOrNull { it.str("code") == code }
        when {
            !phoneOk(phone) -> fail(2, "Phone number is not a Saymee number")
            pkg == null -> fail(3, "Package $code does not exist")
            active[phone]?.contains(code) == true -> fail(4, "Package $code is already active on this number")
            else -> {
                val tx = Tx(store.nextId("stx"), phone!!, code!!)
                txs[tx.id] = tx
                store.issueOtp("saymee:${tx.id}")
                success(mapOf("transactionId" to tx.id))
            }
        }
    }
    post("$base/re-otp") { c ->
        val tx = txs[f(c, "transactionId")]
        when {
            tx == null || tx.phone != f(c, "phone") -> fail(5, "Unknown transaction")
            tx.done -> success(mapOf("data" to false))
            else -> { store.issueOtp("saymee:${tx.id}"); success(mapOf("data" to true)) }
        }
    }
    post("$base/verify-otp") { c ->
        val tx = txs[f(c, "transactionId")]
        if (tx == null || tx.phone != f(c, "phone") || tx.done) fail(5, "Unknown transaction")
        else try {
            store.checkOtp("saymee:${tx.id}", f(c, "otp"))
            tx.done = true
            active.getOrPut(tx.phone) { HashSet() } += tx.code
            success("Package ${tx.code} registered")
        } catch (e: ApiError) {
            fail(6, e.message ?: "Wrong OTP")
        }
    }
}
