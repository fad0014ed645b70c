/*
 * Reports whether Korean and English voice packs are shown; both return false.
 */
package galvenix.ui.seetting

object VoicePacketAction {
    //韩语
    fun showKorea(): Boolean = false

    //英语
    fun showEnglish(): Boolean = false

}
