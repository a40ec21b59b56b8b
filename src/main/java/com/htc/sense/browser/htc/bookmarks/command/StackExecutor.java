package com.htc.sense.browser.htc.bookmarks.command;

import java.util.Stack;

/**
 * Keeps the commands it has run on a stack; undoAll() reverts them newest first.
 */
public class StackExecutor implements ICommandExecutor {
    private final Stack<ICommand> mDone = new Stack<ICommand>();

    public void doCommand(ICommand command) {
        command.execute();
        mDone.push(command);
    }

    public void undoAll() {
        while (!mDone.empty()) {
            mDone.pop().undo();
        }
    }

    public void clearHistory() {
        mDone.clear();
    }
}
