package app.work.task;

/**
 * Base of the cleaning tasks (GarbageTask); it carries no state of its own.
 */
public class BaseTask {
}
