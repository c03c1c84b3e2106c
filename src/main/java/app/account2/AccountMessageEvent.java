package app.account2;

/**
 * Posted when a third-party sign-in has returned to the app, so the sign-in screens can go on
 * with login or binding.
 */
public class AccountMessageEvent {
}
