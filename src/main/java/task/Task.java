/*
 * One-method interface, so a lambda or method reference can implement it.
 */
package task;

public interface Task {
    void execute();
}
