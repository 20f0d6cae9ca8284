/*
 * Pushes a seek position to the controller's progress bar. When the duration is 0, it reports
 * position 0 instead; for example, position 5000 with duration 0 becomes updateProgress(0, 0).
 */
package com.lecloud.skin.ui.base;

class SeekRunnable implements Runnable {
	final BaseVodMediaController controller;
	final long position;

	SeekRunnable(BaseVodMediaController controller, long position) {
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void run() {
		if(controller.duration != 0){
			controller.progressBar.updateProgress(position, controller.duration);
		}else {
			controller.progressBar.updateProgress(0, controller.duration);
		}

	}
}
