/*
 * Plain holder for the song name, volume and playing flag used in a status reply.
 */
package media.control;

public class MusicInfo {
    String songName = null;
    int volume = 0;
    boolean playing = false;

    @Override
    public String toString() {
        return "MusicInfo[songname="+songName+" volume="+volume+" playstatus="+playing+"]";
    }
}
