/*
 * Types queued text into an editable view one character at a time. Each call to type adds a task
 * that runs after the tasks before it. A task appends its next character, moves the cursor to the
 * end and reposts itself after its delay. When a task has no characters left it runs
 * advanceRunnable, which polls the next task, and the running flag makes type start the chain only
 * when none is active.
 */
package xyz.lorbevia.cardmaker.smsfriendship.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.Queue;

public class Typewriter2 extends AppCompatEditText {

    private boolean running = false;
    /**
     * Delay in milliseconds used by the one-argument type.
     */
    private long defaultDelay = 10;
    private long charDelay = 50;
    private long pauseDelay = 1000;

    private Queue<TypewriterTask> queue = new LinkedList<TypewriterTask>();

    public Typewriter2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.moveCursorToEnd();
        this.setCursorVisible(true);
        this.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    private void moveCursorToEnd() {
        setSelection(getText().length());
    }


    private Runnable advanceRunnable = new Runnable () {
        @Override
        public void run() {
            processNext();
        }
    };

    private void processNext() {
        running = true;
        TypewriterTask next = queue.poll();
        if (next != null) {
            next.run();
        } else {
            // Cleared only here, when the queue is empty, so a later call to type restarts the
            // chain.
            running = false;
        }
    }

    public Typewriter2 type(CharSequence text) {
        return type(text, defaultDelay);
    }

    public Typewriter2 type(CharSequence text, long delay) {
        // For example, type("hi", 10) on an idle view shows h at once and i 10 ms later, and after
        // another 10 ms moves on to the next queued task.
        queue.add(new TypewriterEntry(text, delay, advanceRunnable));
        if (!running) {
            processNext();
        }
        return this;
    }

    private class TypewriterEntry extends TypewriterTask {
        private CharSequence remaining;

        public TypewriterEntry(CharSequence remaining, long delay, Runnable next) {
            super(next, delay);
            this.remaining = remaining;
        }
        @Override
        public void run() {
            if (this.remaining.length() == 0) {
                this.runTask();
            } else {
                char next = this.remaining.charAt(0);
                this.remaining = this.remaining.subSequence(1, this.remaining.length());

                CharSequence current = Typewriter2.this.getText();
                // The text is rebuilt as a plain string plus one character, so styling on earlier
                // text is not carried over.
                Typewriter2.this.setText(current.toString() + next);
                Typewriter2.this.moveCursorToEnd();

                this.schedule();
            }
        }
    }

    private abstract class TypewriterTask implements Runnable {
        private Runnable next;
        private long delay;
        /**
         * Each task gets its own Handler, bound to the looper of the thread that created the task.
         */
        protected Handler handler = new Handler();

        public TypewriterTask(Runnable next, long delay) {
            this.next = next;
            this.delay = delay;
        }

        protected void runTask() {
            this.next.run();
        }

        protected void schedule() {
            handler.postDelayed(this, this.delay);
        }
    }

}
