/*
 * Signals a not-found condition as an IOException, with no message and no cause.
 */
package de.elridor.networking.interceptor

import java.io.IOException

class NotFoundException : IOException()
