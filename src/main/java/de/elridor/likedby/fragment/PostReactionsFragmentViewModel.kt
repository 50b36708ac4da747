/*
 * Loads a post's reactions from the repository and exposes them as a LiveData list. Each loading,
 * success or error state becomes postBoolean and handleError calls. A saved-state flag records
 * that data has been shown once, so later loads stay quiet about loading and errors.
 */
package de.elridor.likedby.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api2.PostRepository2
import de.elridor.networking.models.post.PostReactionItem
import app.viewmodel.BaseViewModel
import auth.repository.ApiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PostReactionsFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val postRepository: PostRepository2
) : BaseViewModel() {

    val liveData = MutableLiveData<List<PostReactionItem>>()

    companion object {
        private const val STATE_OVERVIEW_DATA = "STATE_OVERVIEW_DATA"
    }

    fun loadPostLikes(postId: Long) {
        viewModelScope.launch {
            postRepository.loadReactions(postId)
                .onEach {
                    if (it is ApiState.Success) {
                        postBoolean(false)
                        // A success without data publishes an empty list, which gives a count of
                        // 0.
                        liveData.value = it.data ?: emptyList()
                        // Once this is set, later Loading states skip postBoolean(true) and Error
                        // states skip handleError; for example, a reload that fails after a
                        // success keeps the old list and shows no error.
                        savedStateHandle[STATE_OVERVIEW_DATA] = true
                    } else if (it is ApiState.Error) {
                        postBoolean(false)
                        if (savedStateHandle.get<Boolean>(STATE_OVERVIEW_DATA) != true) {
                            handleError(it.exception)
                        }
                    } else if (it is ApiState.Loading) {
                        if (savedStateHandle.get<Boolean>(STATE_OVERVIEW_DATA) != true) {
                            postBoolean(true)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }
}
