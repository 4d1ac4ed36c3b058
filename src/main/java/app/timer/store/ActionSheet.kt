package app.timer.store

class ActionSheet(var index: Int, var checked: Boolean)
