/*
 * Runs a network test on an RxJava io thread and reports progress by pushing one shared PingResult
 * to subject. The number passed to setLatency marks the stage: -1 reset, 2 pinging, 3 ping value,
 * 4 download start, 5 live download value, 6 final average and 7 cancelled. cancelTest sets
 * running to stop the worker, and start clears it.
 */
package app.net.speed.test;

import androidx.lifecycle.ViewModel;
import common.base.Subject;

import app.net.speed.Pinger;
import app.net.speed.SpeedTestTask;
import app.net.speed.PingResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SpeedTestViewModel extends ViewModel {
    /**
     * The same instance is sent on every emission, so observers that keep it see later changes.
     */
    public PingResult result = new PingResult();
    public SpeedTestTask speedTask = new SpeedTestTask();
    public Subject<PingResult> subject = new Subject<>();

    /**
     * True after cancelTest and false after start. The worker stops when it reads true. volatile
     * makes the change visible across threads.
     */
    public volatile boolean running;

    public Subject<PingResult> observeResults() {
        return subject;
    }

    public void cancelTest() {
        // Stage 7 is emitted at once from the caller's thread, even when no test is running.
        running = true;
        speedTask.setCancelled(true);
        result.setLatency(7);
        subject.onNext(result);
    }

    public void start() {
        // Reset before subscribing, so an earlier cancel does not end the new run. Each start
        // launches a new worker, and all workers share result, speedTask and running.
        running = false;
        speedTask.setCancelled(false);
        result.setLatency(-1);

        // The emitter is never called, so the Observable emits no items and never completes. It
        // only runs this block on an io thread, and all output goes through subject.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                result.setLatency(2);
                subject.onNext(result);

                // measurePing blocks; the one-second pause that follows spaces out the stages and
                // gives a cancel a chance to land.
                int ping = Pinger.measurePing();
                Thread.sleep(1000);
                if (running) {
                    return;
                }

                result.setLatency(3);
                result.setAvg(ping);
                subject.onNext(result);
                Thread.sleep(1000);

                result.setLatency(4);
                subject.onNext(result);

                // The download runs on its own thread while this loop polls speedTask's stats.
                Thread downloadThread = new Thread(speedTask);
                downloadThread.start();

                Thread.sleep(1000);
                if (running) {
                    return;
                }

                // About every 600 ms the loop sends stage 5 with the current value. A cancel
                // breaks the loop, and the download thread is left to react to setCancelled.
                while (downloadThread.isAlive()) {
                    if (running) {
                        break;
                    }
                    long bytes = speedTask.getStats().getSpeed();
                    result.setLatency(5);
                    // Casting the long to int keeps only the low 32 bits, so values above
                    // Integer.MAX_VALUE wrap around.
                    result.setAvg((int) bytes);
                    subject.onNext(result);
                    Thread.sleep(600);
                }

                if (running) {
                    return;
                }

                result.setLatency(6);
                // The average is read after the download thread has ended.
                result.setAvg((int) speedTask.getStats().avgSpeed);
                subject.onNext(result);

            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
            }

            // An exception thrown in the worker, such as an interrupt during sleep, ends it here,
            // and no stage is emitted for it.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
