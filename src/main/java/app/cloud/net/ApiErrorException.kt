/*
 * Unchecked exception carrying the message reported when an API response is rejected.
 */
package app.cloud.net

class ApiErrorException(error: String) : RuntimeException(error)
