/*
 * Makes sure a clinic server answers on PORT, and on every call sets the client's SERVER_URL to
 * it, which undoes any test that redirected the URL. The server runs as a separate Java process,
 * launched from the current JDK with a single source file. A static flag skips the port probe once
 * the server is known to be up.
 */
package com.aldalor.activity;

import com.bridanor.android.service.CommonPostMethodBridanor;

import java.io.File;
import java.net.Socket;

/**
 * Starts the clinic server stand-in (stubs/server/ClinicServer.java) once for the test JVM, unless
 * one already listens on its port (CLINIC_PORT, default 8765), and points the app at it.
 */
public final class TestServer {

	static final int PORT = Integer.parseInt(System.getenv().getOrDefault("CLINIC_PORT", "8765"));
	private static boolean started;

	private TestServer() {
	}

	/**
	 * Synchronized so that two tests starting together cannot launch two servers on one port.
	 */
	public static synchronized void ensureRunning() throws Exception {
		CommonPostMethodBridanor.SERVER_URL = "http://127.0.0.1:" + PORT + "/";
		if (started || listening()) {
			started = true;
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final Process server = new ProcessBuilder(java, "stubs/server/ClinicServer.java", String.valueOf(PORT))
				.redirectErrorStream(true).redirectOutput(new File("target/clinic-server.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls every 100 ms for up to 200 tries, about twenty seconds, before giving up.
		for (int i = 0; i < 200 && !listening(); i++) {
			Thread.sleep(100);
		}
		if (!listening()) {
			throw new IllegalStateException("clinic server did not start, see target/clinic-server.log");
		}
		started = true;
	}

	private static boolean listening() {
		// Any accepted connection counts as listening, and any failure as not.
		try (Socket socket = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
