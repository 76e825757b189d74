// Stand-in for the swing.addon library: a thread of low priority that runs runNice().
package swing.addon.util;

public abstract class NiceThread extends Thread {
    public NiceThread() {
        setPriority(MIN_PRIORITY);
    }

    public void run() {
        runNice();
    }

    public abstract void runNice();
}
