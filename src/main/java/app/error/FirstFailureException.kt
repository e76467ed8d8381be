package app.error

class FirstFailureException : AppException()
