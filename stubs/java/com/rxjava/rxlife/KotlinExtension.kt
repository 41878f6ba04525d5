// Stand-in for RxLife's Kotlin extension functions (com.rxjava.rxlife, not served): Observable.life ties a stream
// to a LifecycleOwner or a View.
package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = this.`as`(RxLife.`as`<T>(owner))

fun <T> Observable<T>.life(view: View): ObservableLife<T> = this.`as`(RxLife.`as`<T>(view))
