package permission.util.functions

interface ItemConfig<T> {
    fun accept(result: T)
}
