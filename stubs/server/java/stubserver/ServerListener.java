package stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/** Starts the stand-in server before the tests and stops it after (surefire's listener property). */
public final class ServerListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		NotaryServer.start();
	}

	@Override
	public void testRunFinished(Result result) {
		NotaryServer.stop();
	}
}
