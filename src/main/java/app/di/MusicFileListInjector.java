/*
 * Gives a MusicFileListFragment a new SoundFilePresenter and a new SoundPresenter by writing them
 * straight into its fields. The static setters let a caller put in presenters of its own.
 */
package app.di;

import app.presenter2.SoundFilePresenter;
import app.presenter2.SoundPresenter;
import com.brimetor.ecooter.ui.fragment.my.MusicFileListFragment;
import dagger.MembersInjector;

public final class MusicFileListInjector implements MembersInjector<MusicFileListFragment> {
  @Override
  public void injectMembers(MusicFileListFragment instance) {
    // Each call builds new presenters, so a second injection replaces the first pair.
    injectSoundFilePresenter(instance, new SoundFilePresenter());
    injectSoundPresenter(instance, new SoundPresenter());
  }

  public static void injectSoundFilePresenter(MusicFileListFragment instance, SoundFilePresenter filePresenter) {
    instance.filePresenter = filePresenter;
  }

  public static void injectSoundPresenter(MusicFileListFragment instance, SoundPresenter soundPresenter) {
    instance.soundPresenter = soundPresenter;
  }
}
