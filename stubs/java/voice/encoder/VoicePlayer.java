// Stand-in for the sound-wave encoder SDK's voice.encoder.VoicePlayer (native libvoiceRecog). No
// tones are played here: play() keeps the text and settings it was given and reports start and end
// to the listener on the calling thread, as a blocking play would.
package voice.encoder;

public class VoicePlayer {
    private int playerType;
    private int[] freqs;
    private VoicePlayerListener listener;
    private String lastText;

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /** Plays text playCount times with muteInterval ms of silence between them. */
    public void play(String text, int playCount, int muteInterval) {
        lastText = text;
        if (listener != null) {
            listener.onPlayStart(this);
            listener.onPlayEnd(this);
        }
    }

    /** Nothing keeps sounding after play() returns, so there is nothing to stop. */
    public void stop() {
    }

    public String getLastText() {
        return lastText;
    }
}
