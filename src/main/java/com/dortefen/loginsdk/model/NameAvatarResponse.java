package com.dortefen.loginsdk.model;

/**
 * Answer to a nickname / avatar update; carries the new nickName and faceUrl.
 */
public class NameAvatarResponse extends PassportCommonBean {
}
