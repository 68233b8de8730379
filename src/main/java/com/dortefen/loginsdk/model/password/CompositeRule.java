package com.dortefen.loginsdk.model.password;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One password rule combo from the config: its text, and the regular expressions of which at
 * least minRequiredMatches must give the expected answer (validatePass) for the combo to pass.
 */
public class CompositeRule {

    public static class Rule {
        public int ruleId;
        public String regular;
        public boolean validatePass;
    }

    private int comboId;
    private String description;
    private int minRequiredMatches;
    private boolean validateByFrontend;
    private List<Rule> rules = new ArrayList<>();

    public void decode(JSONObject jsonObject) throws Exception {
        comboId = jsonObject.optInt("comboId");
        description = jsonObject.optString("description");
        minRequiredMatches = jsonObject.optInt("minRequiredMatches");
        validateByFrontend = jsonObject.optBoolean("validateByFrontend");
        rules = new ArrayList<>();
        JSONArray array = jsonObject.optJSONArray("rules");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Rule rule = new Rule();
                rule.ruleId = item.optInt("ruleId");
                rule.regular = item.getString("regular");
                rule.validatePass = item.optBoolean("validatePass", true);
                Pattern.compile(rule.regular);
                rules.add(rule);
            }
        }
    }

    public JSONObject encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comboId", comboId);
            jsonObject.put("description", description);
            jsonObject.put("minRequiredMatches", minRequiredMatches);
            jsonObject.put("validateByFrontend", validateByFrontend);
            JSONArray array = new JSONArray();
            for (Rule rule : rules) {
                JSONObject item = new JSONObject();
                item.put("ruleId", rule.ruleId);
                item.put("regular", rule.regular);
                item.put("validatePass", rule.validatePass);
                array.put(item);
            }
            jsonObject.put("rules", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * True when at least minRequiredMatches rules give their expected answer for the password.
     */
    public boolean matches(String password) {
        String text = password != null ? password : "";
        int matched = 0;
        for (Rule rule : rules) {
            if (Pattern.matches(rule.regular, text) == rule.validatePass) {
                matched++;
            }
        }
        return matched >= minRequiredMatches;
    }

    public int getComboId() {
        return comboId;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public String getDescription() {
        return description;
    }

    public boolean getValidateByFrontend() {
        return validateByFrontend;
    }
}
