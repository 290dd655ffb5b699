package com.branerio.feature.modecustomizer;

import java.util.Iterator;

/**
 * Mirror settings are recorded as commands in a.a and forwarded to each view in b. They reach a.b
 * only after all views have been called.
 */
public class ModeCustomizerViewState extends com.arellomobile.mvp.a.a_2<MirrorModeView>
    implements MirrorModeView
{
    /**
     * The tag is setProgressBy, yet the command calls setMirrorsPercent. The tag and the method
     * name do not match.
     */
    public class SetProgressByCommand extends com.arellomobile.mvp.a.b_2<MirrorModeView>
    {

        public final int progress;

        @Override
        public void a(MirrorModeView modeCustomizerView)
        {
            modeCustomizerView.setMirrorsPercent(progress);
        }

        SetProgressByCommand(int i)
        {
            super("setProgressBy", com.arellomobile.mvp.a.a.a_2.class);
            progress = i;
        }
    }

    public class SetMirrorsAmountCommand extends com.arellomobile.mvp.a.b_2<MirrorModeView>
    {

        public final int mirrorsAmount;

        @Override
        public void a(MirrorModeView modeCustomizerView)
        {
            modeCustomizerView.setMirrorsAmount(mirrorsAmount);
        }

        SetMirrorsAmountCommand(int i)
        {
            super("setMirrorsAmount", com.arellomobile.mvp.a.a.a_2.class);
            mirrorsAmount = i;
        }
    }


    public ModeCustomizerViewState()
    {
    }

    @Override
    public void setMirrorsAmount(int i)
    {
        // The amount is not range-checked. Any int, including zero or a negative, is recorded and
        // forwarded.
        com.arellomobile.mvp.a.b_2<MirrorModeView> setmirrorsamountcommand = new SetMirrorsAmountCommand(i);
        a.a(setmirrorsamountcommand);
        if(b != null && !b.isEmpty())
        {
// The labelled block only ends the loop. Control then falls through to a.b, just as the plain
// while loops in the other view states do.
notifyViews:
            {
                MirrorModeView modecustomizerview;
                Iterator iterator = b.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break notifyViews;
                    modecustomizerview = (MirrorModeView)iterator.next();
                    modecustomizerview.setMirrorsAmount(i);
                } while(true);
            }
            a.b(setmirrorsamountcommand);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void setMirrorsPercent(int i)
    {
        com.arellomobile.mvp.a.b_2<MirrorModeView> setprogressbycommand = new SetProgressByCommand(i);
        a.a(setprogressbycommand);
        // When b is null or empty, neither the views nor a.b are touched, though a.a already holds
        // the command.
        if(b != null && !b.isEmpty())
        {
notifyViews:
            {
                MirrorModeView modecustomizerview;
                Iterator iterator = b.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break notifyViews;
                    modecustomizerview = (MirrorModeView)iterator.next();
                    modecustomizerview.setMirrorsPercent(i);
                } while(true);
            }
            a.b(setprogressbycommand);
            return;
        } else
        {
            return;
        }
    }
}
