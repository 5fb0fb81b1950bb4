// Stand-in for the CraftBukkit start class (stubs/): runs the stand-in server on this folder's console.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.Server;

/** The server folder is the current directory; arguments are extra plug-in jars or directories. */
public final class Main {
	private static volatile boolean endOfInput;

	public static void main(String[] args) throws InterruptedException {
		Server server = new Server(new File("."), System.out);
		server.start(Arrays.stream(args).map(File::new).toArray(File[]::new));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String l; (l = in.readLine()) != null;) {
					lines.add(l);
				}
			} catch (IOException e) {
				// end of input
			}
			endOfInput = true;
		}, "console");
		reader.setDaemon(true);
		reader.start();
		while (!server.isStopped()) {
			boolean end = endOfInput;
			for (String l; !server.isStopped() && (l = lines.poll()) != null;) {
				server.console(l);
			}
			if (end) {
				server.stop();
			}
			if (server.isStopped()) {
				break;
			}
			server.tick();
			Thread.sleep(50);
		}
		System.out.flush();
		System.exit(0);
	}
}
