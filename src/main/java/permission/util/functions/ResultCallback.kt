/*
 * Single-method callback that receives a result of type T.
 */
package permission.util.functions

interface ResultCallback<T> {
    fun accept(result: T)
}
