package RENVERA;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records a running video task to an MP4 file. startRecord names the file after the current time
 * in the given folder; stopRecord closes the file of that task.
 */
public class Mp4RecordManager {
    private static final Mp4RecordManager INSTANCE = new Mp4RecordManager();
    /** The file being written, by task context. */
    private final Map<Long, String> recordings = new ConcurrentHashMap<>();

    private Mp4RecordManager() {
    }

    public static Mp4RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fails for task 0, for a task already recording, and when the folder cannot be made or the
     * SDK refuses.
     */
    public boolean startRecord(String dirPath, long taskCtx) {
        if (taskCtx == 0 || recordings.containsKey(taskCtx)) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        String path = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        if (MNJni.StartRecordVideo(path, taskCtx) != 0) {
            return false;
        }
        recordings.put(taskCtx, path);
        return true;
    }

    public boolean stopRecord(long taskCtx) {
        String path = recordings.remove(taskCtx);
        return path != null && MNJni.FinishRecordVideo(path, taskCtx) == 0;
    }
}
