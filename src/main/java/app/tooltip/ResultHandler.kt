/*
 * Routes a Resource result to one callback according to its subtype, then always calls onFinished.
 * Success passes its data to onSuccess, NetworkError goes to onFailure, ServerError to onProgress
 * and UnknownError to onCancel. Callbacks that were never set do nothing, so the setters must run
 * before dispatch.
 */
package app.tooltip

import app.domain.model.Resource

class ResultHandler(private val result: Resource<*>) {

    private var onSuccess: (Any?) -> Unit = { }
    private var onProgress: (Resource.Failure.ServerError) -> Unit = { _ -> }
    private var onFailure: (Throwable) -> Unit = { _ -> }
    private var onCancel: (Throwable) -> Unit = { _ -> }
    private var onFinished: () -> Unit = {}

    fun dispatch() {
        when (result) {
            is Resource.Success -> onSuccess(result.data)
            is Resource.Failure.NetworkError -> onFailure(result.error)
            is Resource.Failure.ServerError -> onProgress(result)
            is Resource.Failure.UnknownError -> onCancel(result.error)
        }
        onFinished()
    }

    /**
     * Replaces all three failure callbacks with one handler. A specific setter called afterwards
     * overrides it for that one case.
     */
    fun setHandler(handler: () -> Unit) {
        onProgress = { _ -> handler() }
        onFailure = { _ -> handler() }
        onCancel = { _ -> handler() }
    }

    fun setOnFailure(onFailure: (Throwable) -> Unit) {
        this.onFailure = onFailure
    }

    fun setOnProgress(onProgress: (Resource.Failure.ServerError) -> Unit) {
        this.onProgress = onProgress
    }

    fun setOnSuccess(onSuccess: (Any?) -> Unit) {
        this.onSuccess = onSuccess
    }

    fun setOnCancel(onCancel: (Throwable) -> Unit) {
        this.onCancel = onCancel
    }
}
