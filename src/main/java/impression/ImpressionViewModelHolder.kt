package impression

import androidx.lifecycle.MutableLiveData

/**
 * Singleton holding a lazily created [MutableLiveData].
 *
 * @property viewModelLazy instance of lazy
 * @property viewModel instance of MutableLiveData<Any>
 */
object ImpressionViewModelHolder {
    /**
     * Created on first read; every later read returns the same instance.
     */
    private val viewModelLazy = lazy { MutableLiveData<Any>() }

    val viewModel
        get() = viewModelLazy.value
}
