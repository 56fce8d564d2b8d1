/*
 * Tracks consecutive failures by status code to gate retries: onStatusCode resets the count on a
 * terminal code, otherwise bumps it and sets nextAllowedTimeMillis to now plus
 * computeBackoffMillis, which shouldAttempt checks against the clock. State methods lock the
 * instance.
 */
package backoff;

import androidx.annotation.GuardedBy;

import java.util.concurrent.TimeUnit;

import timing.Clock;

public class BackoffPolicy {

  public static final long defaultBackoffMillis = TimeUnit.HOURS.toMillis(24);
  public static final long maxBackoffMillis = TimeUnit.MINUTES.toMillis(30);

  public final Clock clock;

  @GuardedBy("this")
  public int failureCount;

  @GuardedBy("this")
  public long nextAllowedTimeMillis;

  public BackoffPolicy() {
    clock = Clock.create();
  }

  public BackoffPolicy(Clock clock) {
    this.clock = clock;
  }

  public final synchronized void reset() {
    failureCount = 0;
  }

  /**
   * Retryable codes wait 2^failureCount ms plus jitter, capped at 1,800,000; every other code gets
   * the uncapped 24-hour default.
   */
  public final synchronized long computeBackoffMillis(int responseCode) {
    // non-retryable errors wait the fixed default backoff
    if (!isRetryableStatus(responseCode)) {
      return defaultBackoffMillis;
    }
    // calculate the exponential backoff
    double backoffTime = Math.pow(2, failureCount) + clock.nextJitterMillis();
    // ensure that at most the max backoff time is applied
    return (long) Math.min(backoffTime, maxBackoffMillis);
  }

  public synchronized boolean shouldAttempt() {
    // A zero count short-circuits, so a stale nextAllowedTimeMillis left behind by reset never
    // blocks an attempt.
    if (failureCount == 0 || clock.timeSource.currentTimeMillis() > nextAllowedTimeMillis) {
      return true;
    } else {
      return false;
    }
  }

  public synchronized void onStatusCode(int statusCode) {
    if (isTerminalStatus(statusCode)) {
      reset();
    } else {
      // Incrementing first makes the first retryable failure wait 2^1 = 2 ms plus jitter;
      // non-terminal codes such as 403 land here too and wait 24 hours.
      failureCount++;

      // failure time = now + backoff
      long backoffMillis = computeBackoffMillis(statusCode);
      nextAllowedTimeMillis = clock.timeSource.currentTimeMillis() + backoffMillis;
    }
  }

  public static boolean isRetryableStatus(int statusCode) {
    if ((statusCode == 429 || (statusCode >= 500 && statusCode < 600))) {
      return true;
    }
    return false;
  }

  public static boolean isTerminalStatus(int statusCode) {
    if (statusCode >= 200 && statusCode < 300 || statusCode == 401 || statusCode == 404) {
      return true;
    }
    return false;
  }
}
