package app.timer.store

class FeedbackRepository(var first: Int, var second: Int, var flag: Boolean)
