package app.launcher.util;

/**
 * The "GmsDynamite" thread that LauncherUtils.getDynamiteClassLoader creates in the
 * "dynamiteLoader" group. It only waits, so it stays alive as the holder of a context class
 * loader that the loader lookup reads back.
 */
public final class CategoryFolderHost extends Thread {

    public CategoryFolderHost(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
