package app.error

class SecondFailureException : AppException()
