/*
 * Holds one shared PublishSubject, serialized so post may be called from any thread; toObservable
 * filters it by class, and a subscriber gets only events posted after it subscribes.
 */
package com.veldavia.mateai.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide event bus; the base screens receive every event through onEvent.
 */
class RxBus private constructor() {
    private val bus = PublishSubject.create<Any>().toSerialized()

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    fun post(event: Any) = bus.onNext(event)

    companion object {
        private val default = RxBus()

        fun getDefault(): RxBus = default
    }
}
