package com.htc.sense.browser.htc.bookmarks.command;

/**
 * Runs commands and remembers them so that they can all be reverted.
 */
public interface ICommandExecutor {
    void doCommand(ICommand command);

    void undoAll();

    void clearHistory();
}
