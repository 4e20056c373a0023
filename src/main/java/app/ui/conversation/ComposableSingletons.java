/*
 * Builds two shared n0.a_2 wrappers once, in the static initializer, around the singleton
 * NotificationsOffLambda and NotificationsLambda. Each wrapper gets its own fixed key and false as
 * its third argument.
 */
package app.ui.conversation;

public abstract class ComposableSingletons {
    public static final n0.a_2 lambdaNotificationsOff;
    public static final n0.a_2 lambdaNotifications;

    static {
        NotificationsOffLambda notificationsOffLambda = NotificationsOffLambda.INSTANCE;
        lambdaNotificationsOff = new n0.a_2(-976857558, notificationsOffLambda, false);
        NotificationsLambda notificationsLambda = NotificationsLambda.INSTANCE;
        lambdaNotifications = new n0.a_2(434846827, notificationsLambda, false);
    }
}
