/*
 * Static logging front that forwards each call to the replaceable sink field. The default
 * NoOpLogSink drops messages and exceptions, and its stringify returns "", so nothing is recorded
 * until another LogSink is assigned.
 */
package app.http;

public class Logger2 {

	public static LogSink sink = new NoOpLogSink();
	
	public static String stringify(Object e) {
		return sink.stringify(e);
	}
	
	public static void logException(Exception e) {
		sink.logException(e);
	}
	
	public static void logMessage(String tag, String msg) {
		sink.logMessage(tag, msg);
	}
	
	public static interface LogSink {
		String stringify(Object e);
		
		void logException(Exception e);
		
		void logMessage(String tag, String msg);
	}
	
	public static class NoOpLogSink implements LogSink {

		@Override
		public String stringify(Object e) {
			return "";
		}

		@Override
		public void logException(Exception e) {
			
		}

		@Override
		public void logMessage(String tag, String msg) {
			
		}
		
	}
}
