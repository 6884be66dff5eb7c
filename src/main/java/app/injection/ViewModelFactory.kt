package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
open class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Search for an exact match first
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // No exact match found, fall back to the first registered subclass of the requested class
            for ((key, value) in creators.entries) {
                // A key that is a subclass of modelClass matches; with several such keys, the
                // map's iteration order decides.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // Throws IllegalStateException when neither an exact nor a subclass match exists.
        checkNotNull(creator) { "Unknown model class: $modelClass" }

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
