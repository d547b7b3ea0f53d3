/*
 * Adds nothing to BaseTask and only gives garbage work its own type.
 */
package app.clean.garbage.model;

import app.work.task.BaseTask;

public class GarbageTask extends BaseTask {
}
