package app.logdata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of the log module: type 0 carries commands (user info to record), type 1 the remote
 * switch. Its JSON form is {"type":t,"data":{"enable":"1","commands":[...]}}; a server reply keeps
 * the same "data" object next to its "code".
 */
public class LogPacket {

    public int type;
    public String enableFlag = "";
    public List<String> commands = new ArrayList<String>();

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getEnableFlag() {
        return enableFlag;
    }

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands == null ? new ArrayList<String>() : commands;
    }

    public void parse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        if (json.has("type")) {
            type = json.optInt("type", type);
        }
        enableFlag = data.optString("enable", "");
        commands = new ArrayList<String>();
        JSONArray list = data.optJSONArray("commands");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                commands.add(list.optString(i));
            }
        }
    }

    public void writeTo(JSONObject json) {
        try {
            JSONObject data = new JSONObject();
            data.put("enable", enableFlag);
            data.put("commands", new JSONArray(commands));
            json.put("type", type);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
