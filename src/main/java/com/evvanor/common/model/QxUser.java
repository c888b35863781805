/*
 * A single shared instance holds the user id in a public field, null until set.
 */
package com.evvanor.common.model;

/**
 * The signed-in user, one per process. The SDK sets userId once its server has verified a login.
 */
public class QxUser {

    private static final QxUser INSTANCE = new QxUser();

    public String userId;

    public static QxUser getInstance() {
        return INSTANCE;
    }
}
