/*
 * A shared whiteboard. Touches become Transaction steps whose coordinates are scaled to 0–1 by the
 * view size; each step is stored under this user's account and sent alone to toAccount through
 * TransactionCenter. Steps received in onTransaction are stored under the sender's account, or
 * handled as undo, clear or sync commands. onDraw replays every account's list over the background
 * bitmap. Steps are sent only after init has set sessionId.
 */
package com.oblania.igewenmini.weight.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 白板: 学生用手指画 (当前画笔颜色), 背景是课件图片; 每个账号的笔迹分开保存;
 * 自己的每一步发给老师, 老师的笔迹也画在这里
 */
public class DoodleView extends View implements TransactionCenter.OnTransactionListener {
    /**
     * Maps each account to its steps in arrival order. Accounts are drawn in first-seen order, so
     * later accounts paint over earlier ones.
     */
    private final Map<String, List<Transaction>> userData = new LinkedHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String sessionId, myAccount, toAccount;
    private int paintColor = Color.BLACK;
    private Bitmap background;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is 4 dp in pixels: 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * 进入会话: 自己的账号, 发给谁 (老师)
     */
    public void init(String sessionId, String myAccount, String toAccount) {
        this.sessionId = sessionId;
        this.myAccount = myAccount;
        this.toAccount = toAccount;
        // A later init for the same sessionId replaces this view as the session's listener.
        TransactionCenter.getInstance().registerObserver(sessionId, this);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setImageView(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    /**
     * 撤销自己的最后一笔
     */
    public void paintBack() {
        // The REVOKE step carries no point or colour. When it arrives in onTransaction, it removes
        // the sender's last stroke.
        if (removeLastStroke(myAccount)) {
            send(new Transaction(Transaction.REVOKE, 0, 0, 0));
            invalidate();
        }
    }

    public Map<String, List<Transaction>> getUserData() {
        // Returns the live map, not a copy.
        return userData;
    }

    public void myResume(Map<String, List<Transaction>> data) {
        // The copy is made before clearing, so passing getUserData() itself keeps the strokes.
        // Copying each list also keeps later drawing from changing the caller's lists.
        Map<String, List<Transaction>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<Transaction>> entry : data.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        userData.clear();
        userData.putAll(copy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        byte step;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                step = Transaction.START;
                break;
            case MotionEvent.ACTION_MOVE:
                step = Transaction.MOVE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                step = Transaction.END;
                break;
            default:
                // Multi-touch pointer actions carry extra bits in getAction(), so they land here
                // and are not drawn.
                return super.onTouchEvent(event);
        }
        // Fractions let the peer scale the point to its own size: x = 540 on a 1080-wide view is
        // sent as 0.5.
        Transaction transaction = new Transaction(step, event.getX() / getWidth(), event.getY() / getHeight(), paintColor);
        strokes(myAccount).add(transaction);
        send(transaction);
        invalidate();
        return true;
    }

    @Override
    public void onTransaction(String account, List<Transaction> transactions) {
        for (Transaction transaction : transactions) {
            switch (transaction.getStep()) {
                case Transaction.REVOKE:
                    removeLastStroke(account);
                    break;
                case Transaction.CLEAR:
                // SYNC_PREPARE empties the sender's list, so the full stroke list that follows it
                // in the same batch replaces the old strokes instead of adding a second copy.
                case Transaction.SYNC_PREPARE:
                    strokes(account).clear();
                    break;
                case Transaction.SYNC_REQUEST:
                    // Answers with SYNC_PREPARE followed by all of this user's steps. The reply
                    // goes to the requesting account, not to toAccount.
                    List<Transaction> mine = new ArrayList<>();
                    mine.add(new Transaction(Transaction.SYNC_PREPARE, 0, 0, 0));
                    mine.addAll(strokes(myAccount));
                    TransactionCenter.getInstance().sendToRemote(sessionId, account, mine);
                    break;
                default:
                    // END and any unlisted code are stored as drawing steps.
                    strokes(account).add(transaction);
            }
        }
        invalidate();
    }

    @Override
    public void onNetWorkChange(boolean isCreator) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (List<Transaction> transactions : userData.values()) {
            Path path = null;
            for (Transaction t : transactions) {
                // The stored fractions scale back to the current size, so strokes follow a resize.
                float x = t.getX() * getWidth(), y = t.getY() * getHeight();
                if (t.getStep() == Transaction.START) {
                    // The previous path is drawn before the colour changes, so each stroke takes
                    // the colour of its own START step.
                    if (path != null) canvas.drawPath(path, paint);
                    path = new Path();
                    path.moveTo(x, y);
                    paint.setColor(t.getRgb());
                } else if (path != null) {
                    path.lineTo(x, y);
                }
            }
            if (path != null) canvas.drawPath(path, paint);
        }
    }

    private List<Transaction> strokes(String account) {
        if (!userData.containsKey(account)) {
            userData.put(account, new ArrayList<Transaction>());
        }
        return userData.get(account);
    }

    private boolean removeLastStroke(String account) {
        List<Transaction> transactions = strokes(account);
        // Removes the latest START and everything after it: [S,M,E,S,M] becomes [S,M,E]. With no
        // START the list is unchanged and the method returns false.
        for (int i = transactions.size() - 1; i >= 0; i--) {
            if (transactions.get(i).getStep() == Transaction.START) {
                transactions.subList(i, transactions.size()).clear();
                return true;
            }
        }
        return false;
    }

    private void send(Transaction transaction) {
        // Before init, steps stay local.
        if (sessionId != null) {
            TransactionCenter.getInstance().sendToRemote(sessionId, toAccount, Collections.singletonList(transaction));
        }
    }
}
