/*
 * Context trainer manager that is switched off: it reports a disabled state for any cardset and
 * accepts no card.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;

public class TrainerManagerContext extends TrainerManagerBase
{
	TrainerManagerContext( final String nativeLanguage )
	{
		super(TrainerType.CONTEXT, nativeLanguage );
	}

	@Override
	public TrainerState getState( final DBUserItemCardset userItemCardset )
	{
		return TrainerState.DISABLED;
	}

	@Override
	public boolean canUseCard( final DBUserItemCardset userItemCardset, final DBCardFull cardFull
					, final boolean verifyFilesExistence )
	{
		// Every card is rejected, so the verifyFilesExistence flag is never consulted here.
		return false;
	}
}
