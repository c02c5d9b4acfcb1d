/*
 * Holds a sound source string and a maximum Duration for that sound.
 */
package app.notification

import app.util.Duration

class SoundSource(val source: String, val maxSoundDuration: Duration)
