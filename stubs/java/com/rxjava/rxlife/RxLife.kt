// Stand-in for RxLife's Kotlin extension functions life and p (com.rxjava.rxlife, not served).
@file:JvmName("RxLifeKt")
package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = f_2.r(this, owner)

fun <T> Observable<T>.life(view: View): ObservableLife<T> = f_2.p(this, view)

fun <T> Observable<T>.p(view: View): ObservableLife<T> = f_2.p(this, view)

fun <T> Observable<T>.p(owner: LifecycleOwner): ObservableLife<T> = f_2.r(this, owner)
