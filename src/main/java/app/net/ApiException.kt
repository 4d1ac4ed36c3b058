/*
 * Runtime exception carrying a numeric error code alongside its message.
 */
package app.net

class ApiException(var code: Int, override var message: String) :
    RuntimeException()
