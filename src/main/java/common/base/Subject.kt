/*
 * onNext maps to postValue, so rapid posts may deliver only the latest.
 */
package common.base

import androidx.lifecycle.MutableLiveData

/** 可在任意线程发送数据的 LiveData */
class Subject<T> : MutableLiveData<T>() {
    fun onNext(value: T) = postValue(value)
}
