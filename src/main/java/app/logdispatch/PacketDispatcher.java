package app.logdispatch;

import app.logdata.LogPacket;

import com.dortefen.wblog.WLog;

import logging.core.WLogger;

/**
 * Hands a received packet on: the commands of a type 0 packet go to the engine, which records them;
 * other packets are only logged. source tells where the packet came from (1 another process, 2 the
 * log server).
 */
public class PacketDispatcher {

    public static void dispatch(LogPacket packet, int source) {
        if (packet == null) {
            return;
        }
        WLogger.debug("PacketDispatcher", "packet type " + packet.getType() + " from " + source
                + " enable " + packet.getEnableFlag() + " commands " + packet.getCommands());
        if (packet.getType() == 0 && !packet.getCommands().isEmpty() && WLog.engine != null) {
            WLog.engine.executeCommand(packet.getCommands().toArray(new String[0]));
        }
    }
}
