/*
 * Suspending callback that receives a target with its ImageResult, so it must be called within a
 * coroutine.
 */
package imageloading

interface ImageResultCallback {

    suspend fun onResult(target: ImageTarget<*>, result: ImageResult)

}
