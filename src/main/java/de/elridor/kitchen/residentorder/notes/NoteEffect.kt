package de.elridor.kitchen.residentorder.notes

import androidx.annotation.StringRes

/**
 * Side effects posted by [ResidentNoteViewModel].
 */
sealed class NoteEffect {
    /** Show a toast with the given string resource ID. */
    data class Toast(@StringRes val text: Int) : NoteEffect()

    /** Posted before the note is saved. */
    object Dismiss : NoteEffect()

    /** Posted once saving has ended. */
    object Close : NoteEffect()

    /** Carries the note returned after a successful save. */
    data class Finish(val note: String?) : NoteEffect()
}
