// Replacement for EasyHttp's exceptions (com.hjq.http.exception).
package com.hjq.http.exception

open class HttpException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class DataException(message: String?, cause: Throwable?) : HttpException(message, cause)

class NullBodyException(message: String?) : HttpException(message)

class NetworkException(message: String?, cause: Throwable?) : HttpException(message, cause)

class ServerException(message: String?, cause: Throwable?) : HttpException(message, cause)

class TimeoutException(message: String?, cause: Throwable?) : HttpException(message, cause)

class CancelException(message: String?, cause: Throwable?) : HttpException(message, cause)
