package com.branerio.feature.modecustomizer;

import java.util.Iterator;

/**
 * Mirror settings are recorded as commands in beforeApply and forwarded to each view in mViews. They reach afterApply
 * only after all views have been called.
 */
public class ModeCustomizerViewState extends com.arellomobile.mvp.viewstate.MvpViewState<MirrorModeView>
    implements MirrorModeView
{
    /**
     * The tag is setProgressBy, yet the command calls setMirrorsPercent. The tag and the method
     * name do not match.
     */
    public class SetProgressByCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MirrorModeView>
    {

        public final int progress;

        @Override
        public void apply(MirrorModeView modeCustomizerView)
        {
            modeCustomizerView.setMirrorsPercent(progress);
        }

        SetProgressByCommand(int i)
        {
            super("setProgressBy", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            progress = i;
        }
    }

    public class SetMirrorsAmountCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MirrorModeView>
    {

        public final int mirrorsAmount;

        @Override
        public void apply(MirrorModeView modeCustomizerView)
        {
            modeCustomizerView.setMirrorsAmount(mirrorsAmount);
        }

        SetMirrorsAmountCommand(int i)
        {
            super("setMirrorsAmount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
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
        com.arellomobile.mvp.viewstate.ViewCommand<MirrorModeView> setmirrorsamountcommand = new SetMirrorsAmountCommand(i);
        mViewCommands.beforeApply(setmirrorsamountcommand);
        if(mViews != null && !mViews.isEmpty())
        {
// The labelled block only ends the loop. Control then falls through to afterApply, just as the plain
// while loops in the other view states do.
notifyViews:
            {
                MirrorModeView modecustomizerview;
                Iterator iterator = mViews.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break notifyViews;
                    modecustomizerview = (MirrorModeView)iterator.next();
                    modecustomizerview.setMirrorsAmount(i);
                } while(true);
            }
            mViewCommands.afterApply(setmirrorsamountcommand);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void setMirrorsPercent(int i)
    {
        com.arellomobile.mvp.viewstate.ViewCommand<MirrorModeView> setprogressbycommand = new SetProgressByCommand(i);
        mViewCommands.beforeApply(setprogressbycommand);
        // When mViews is null or empty, neither the views nor afterApply are touched, though beforeApply already holds
        // the command.
        if(mViews != null && !mViews.isEmpty())
        {
notifyViews:
            {
                MirrorModeView modecustomizerview;
                Iterator iterator = mViews.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break notifyViews;
                    modecustomizerview = (MirrorModeView)iterator.next();
                    modecustomizerview.setMirrorsPercent(i);
                } while(true);
            }
            mViewCommands.afterApply(setprogressbycommand);
            return;
        } else
        {
            return;
        }
    }
}
